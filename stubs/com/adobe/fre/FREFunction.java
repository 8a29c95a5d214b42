// Stand-in for the AIR runtime's FREFunction: what the runtime calls by its registered name.
package com.adobe.fre;

public interface FREFunction {
	
	FREObject call(FREContext context, FREObject[] args);
}
