// Stand-in for the AIR runtime's FREObject: one value passed between the app and the extension.
// Asking for a type that the value does not have throws.
package com.adobe.fre;

public class FREObject {
	
	private final Object value;
	
	private FREObject(Object value) {
		this.value = value;
	}
	
	public static FREObject newObject(int value) {
		return new FREObject(value);
	}
	
	public static FREObject newObject(double value) {
		return new FREObject(value);
	}
	
	public static FREObject newObject(boolean value) {
		return new FREObject(value);
	}
	
	public static FREObject newObject(String value) {
		return new FREObject(value);
	}
	
	/**
	 * A wrong type throws ClassCastException here; AIR's FREObject throws FRETypeMismatchException
	 * instead.
	 */
	public int getAsInt() {
		return (Integer)value;
	}
	
	// An int is a Number too, as in ActionScript.
	public double getAsDouble() {
		return ((Number)value).doubleValue();
	}
	
	public boolean getAsBool() {
		return (Boolean)value;
	}
	
	public String getAsString() {
		return (String)value;
	}
	
	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
