package com.valrabex.bt.activity.topic.detail;

/**
 * Told by a topic's product list when a product was liked into a folder: the picture to share and
 * the folder's title.
 */
public interface ShareListener {

    void onShare(String imgPath, String folderTitle);
}
