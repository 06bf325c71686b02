package com.valrabex.bt.bean.product;

import com.valrabex.bt.bean.common.Pic;

import java.io.Serializable;
import java.util.List;

/**
 * A product recommended by a topic: the product and its pictures.
 */
public class TopicDetailProduct extends Product implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Pic> pics;

    public List<Pic> getPics() {
        return pics;
    }

    public void setPics(List<Pic> pics) {
        this.pics = pics;
    }

    /**
     * The first picture, or the product's own picture when it has none.
     */
    public String getFirstPicUrl() {
        return pics == null || pics.isEmpty() ? getPic() : pics.get(0).getUrl();
    }
}
