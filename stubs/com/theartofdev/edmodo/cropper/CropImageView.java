// Stand-in for the edmodo Android Image Cropper's CropImageView (com.theartofdev.edmodo:
// android-image-cropper, not served here): only the Guidelines option the crop request names.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    /** When the crop window's guidelines show. The stand-in crop screen draws none. */
    public enum Guidelines {
        ON_TOUCH
    }
}
