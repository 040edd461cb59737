/*
 * An empty subclass; all behavior comes from the androidx FileProvider it extends.
 */
package io.github.talvevik.line.content;

import androidx.core.content.FileProvider;

public class LineFileProvider extends FileProvider {
}
