package com.evratix.thinksnsplus.modules.q_a.detail.answer;

// Marker type taken by one of the component builder's constructors.
public final class DaggerAnswerDetailsComponentAccess {
}
