package com.valrabex.bt.bean.product;

import java.io.Serializable;
import java.util.List;

/**
 * A product recommended by a topic: the product and its pictures.
 */
public class TopicDetailProduct extends Product implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<String> pics;

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    /**
     * The first picture, or the product's own picture when it has none.
     */
    public String getFirstPicUrl() {
        return pics == null || pics.isEmpty() ? getPic() : pics.get(0);
    }
}
