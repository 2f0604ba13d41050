// Stand-in for Tencent MTA analytics MtaSDkException.
package com.tencent.stat;

public class MtaSDkException extends Exception {
}
