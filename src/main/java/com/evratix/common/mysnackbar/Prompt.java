package com.evratix.common.mysnackbar;

/**
 * The kinds of top messages, each with its background colour.
 */
public enum Prompt {
    SUCCESS(0xFF2BB673),
    ERROR(0xFFE95454),
    WARNING(0xFFF5A623),
    DONE(0xFF4A90E2);

    private final int backgroundColor;

    Prompt(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
