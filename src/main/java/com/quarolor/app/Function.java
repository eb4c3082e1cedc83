/*
 * Holds one shared short constant, Root, whose value is 1.
 */
package com.quarolor.app;

public class Function {
	public final static short Root = 1;
}
