package com.ixmebex.update;

import androidx.core.content.FileProvider;

/**
 * The FileProvider of the update package (authority {@code <package>.update.provider}); a class of its own, so that it
 * doesn't share its name with the app's other FileProviders in the manifest.
 */
public class UpdateFileProvider extends FileProvider {
}
