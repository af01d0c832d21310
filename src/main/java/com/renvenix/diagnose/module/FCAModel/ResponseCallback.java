package com.renvenix.diagnose.module.FCAModel;

public interface ResponseCallback {
	 void onEvent(int op, Object response);
}
