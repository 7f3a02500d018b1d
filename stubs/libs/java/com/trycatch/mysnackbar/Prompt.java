// Stand-in for TSnackbar's Prompt (com.trycatch.mysnackbar), not served by the registry: the
// themes the app gives a bar, each with its background colour.
package com.trycatch.mysnackbar;

public enum Prompt {
    SUCCESS(0xFF4CAF50),
    ERROR(0xFFE53935);

    final int color;

    Prompt(int color) {
        this.color = color;
    }
}
