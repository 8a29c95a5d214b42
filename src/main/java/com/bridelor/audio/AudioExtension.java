/*
 * Extension entry point: createContext returns a new AudioExtensionContext for any context type,
 * and initialize and dispose do nothing.
 */
package com.bridelor.audio;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class AudioExtension implements FREExtension {
	
	public FREContext createContext(String contextType) {
		return new AudioExtensionContext();
	}
	
	@Override
	public void dispose() {
	}
	
	@Override
	public void initialize() {
	}
}
