package com.luck.picture.lib.engine;

/**
 * Stand-in for PictureSelector 2.x's ImageEngine (com.luck.picture.lib), which is not served
 * here. The real interface loads the thumbnails of the picker's own screens; this stand-in has no
 * screens, so it calls none of them and the interface names no method.
 */
public interface ImageEngine {
}
