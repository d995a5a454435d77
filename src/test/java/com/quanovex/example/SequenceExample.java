/*
 * Starts the Spring context, draws two four-digit XSPZ/2026 serial numbers through a CodeFunctions
 * made with new, prints them and closes the context.
 */
package com.quanovex.example;

import com.quanovex.common.code.impl.CodeFunctions;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * README example: loads the back end as a host does and prints two serial numbers.
 */
public class SequenceExample {
	public static void main(String[] args) {
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml");
		CodeFunctions functions = new CodeFunctions();
		System.out.println(functions.seq("XSPZ", "2026", 4));
		System.out.println(functions.seq("XSPZ", "2026", 4));
		context.close();
	}
}
