package com.renvenix.diagnose.module.FCAModel.wrapper;

public class FcaRequest {

	public LocaleInfo culture;
	public String vin;
	public ByteArrayPair[] frames;

	public void fillFrames() {
		this.frames = FcaFrameUtils.buildDefaultFrames();
	}
}
