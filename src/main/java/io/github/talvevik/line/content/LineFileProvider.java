package io.github.talvevik.line.content;

import b.h.e.b_2;

/**
 * Declares no members of its own; all behaviour comes from the superclass.
 */
public class LineFileProvider extends b_2 {
}
