/*
 * Carries a parse outcome: the number of non-empty record slots and their JSON-array text.
 */
package com.seltarel.cloudcard.record;

public class ParseType{
	
	public String data;
	
	public int count = 0;

}
