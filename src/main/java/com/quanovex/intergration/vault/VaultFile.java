package com.quanovex.intergration.vault;

/**
 * 保险柜文档
 */
public class VaultFile {
}
