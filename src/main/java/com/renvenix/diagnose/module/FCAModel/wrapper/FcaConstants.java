package com.renvenix.diagnose.module.FCAModel.wrapper;

public final class FcaConstants {
}
