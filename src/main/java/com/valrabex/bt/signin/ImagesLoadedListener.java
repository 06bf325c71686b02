package com.valrabex.bt.signin;

/**
 * Told by ImagePreloader when its images are fetched (success) or one of them failed.
 */
public interface ImagesLoadedListener {

    void onImagesLoaded(boolean success, String imageUrl, String itemId, String itemType);
}
