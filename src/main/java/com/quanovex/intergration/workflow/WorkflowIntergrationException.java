/*
 * Exception type declared by every GTWorkflowInstanceAPI method; the four constructors pass
 * message and cause unchanged to IntergrationException and add no state.
 */
package com.quanovex.intergration.workflow;

import com.quanovex.intergration.IntergrationException;

/**
 * 工作流集成异常
 */
public class WorkflowIntergrationException extends IntergrationException {

	private static final long serialVersionUID = 2721778213553839742L;

	public WorkflowIntergrationException() {
		super();
	}

	public WorkflowIntergrationException(String message, Throwable cause) {
		super(message, cause);
	}

	public WorkflowIntergrationException(String message) {
		super(message);
	}

	public WorkflowIntergrationException(Throwable cause) {
		super(cause);
	}

}
