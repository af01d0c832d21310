/*
 * Empty marker type; its only use here is a Builder constructor parameter.
 */
package com.evratix.thinksnsplus.modules.settings;

public final class ConstructorMarker {}
