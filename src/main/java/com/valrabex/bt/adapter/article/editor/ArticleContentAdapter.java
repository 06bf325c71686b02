/*
 * Drives the article editor's RecyclerView, whose rows are text, picture, link, product and tag
 * items, each carrying its own numeric content type. getItemViewType reads that type, createHolder
 * inflates the matching holder, and bindHolder hands the row index to the holder, which then reads
 * its item back from this adapter. focusPosition is state shared with the holders: they set it
 * when a row gains focus, and the add methods use it to choose where new content goes. Edits end
 * with notifyContentChanged and usually scrollTo, which forward to the optional listeners the host
 * sets.
 */
package com.valrabex.bt.adapter.article.editor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.util.CollectionUtils;
import com.rentalor.util.LogUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.bean.publish.article.ArticleContentProduct;
import com.valrabex.bt.bean.publish.article.ArticleContentText;
import com.valrabex.bt.bean.publish.article.ArticleContentType;
import com.valrabex.bt.view.recycle.BaseRecycleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章内容适配器
 */
public class ArticleContentAdapter extends BaseRecycleAdapter
{
    /**
     * Index of the row that holds editing focus; -1 means none, which makes addProduct and
     * addContents append at the end and addText insert at index 0.
     */
    private int focusPosition = -1;
    private int insertPosition;
    private ContentChangeListener contentChangeListener;
    private ScrollListener scrollListener;

    public ArticleContentAdapter(Context context)
    {
        super(context);
    }

    public int getFocusPosition()
    {
        return focusPosition;
    }

    /**
     * Maps the content type code to a row layout and holder; each holder receives this adapter so
     * it can read its item and report focus and clicks. A code outside the five cases returns
     * null.
     */
    public BaseArticleHolder createHolder(ViewGroup parent, int viewType)
    {
        BaseArticleHolder holder = null;
        View view;
        switch (viewType)
        {
            case 2: // 文字
                view = LayoutInflater.from(context).inflate(LayoutIds.articleTextContent, parent, false);
                holder = new ArticleTextHolder(view, this);
                break;
            case 1: // 图片
                view = LayoutInflater.from(context).inflate(LayoutIds.articlePictureContent, parent, false);
                holder = new ArticlePictureHolder(view, this);
                break;
            case 3: // 链接
                view = LayoutInflater.from(context).inflate(LayoutIds.articleLinkContent, parent, false);
                holder = new ArticleLinkHolder(view, this);
                break;
            case 5: // 商品
                view = LayoutInflater.from(context).inflate(LayoutIds.articleProductContent, parent, false);
                holder = new ArticleProductHolder(view, this);
                break;
            case 4: // tag
                view = LayoutInflater.from(context).inflate(LayoutIds.articleTagContent, parent, false);
                holder = new TagItemHolder(view, this);
                break;
        }

        return holder;
    }

    public void removeContent(int position)
    {
        if (CollectionUtils.isValidIndex(getDataList(), position))
        {
            ArticleContentType currentType = (ArticleContentType) getDataItem(position);
            ArticleContentType nextType = (ArticleContentType) getDataItem(position + 1);
            int type = currentType.getArticleContentType();

            // A non-text, non-tag block that is followed by an empty text row takes that row with
            // it, so deleting a picture, link or product leaves no blank paragraph behind. The
            // higher index is removed first so that position still points at the current item.
            if (null != currentType // 当前对象存在
                    && type != 4 // 非tag
                    && type != 2 // 非文字
                    && null != nextType // 下一个对象存在
                    && nextType instanceof ArticleContentText // 下一个为文字类型
                    && StringUtils.isEmpty(((ArticleContentText) nextType).getText_content())) // 下一个内容为空
            {
                // 下一个空文字一并删除
                removeDataItem(position + 1);
            }

            removeDataItem(position);
            notifyDataSetChanged();
            notifyContentChanged();

            // Scrolls to the row above the removed one; for position 0 that is -1, which is passed
            // to the listener unchanged.
            scrollTo(position - 1, false);
        }
    }

    public void scrollTo(int position, boolean withAnimation)
    {
        if (null != scrollListener)
        {
            scrollListener.scrollToPosition(position, withAnimation);
        }
    }


    /**
     * Position must be stored before refresh, since each holder's refresh looks up its item by
     * that position.
     */
    public void bindHolder(BaseArticleHolder holder, int position)
    {
        holder.position = position;
        holder.refresh();
    }

    public void setContentChangeListener(ContentChangeListener contentChangeListener)
    {
        this.contentChangeListener = contentChangeListener;
    }

    public void setScrollListener(ScrollListener scrollListener)
    {
        this.scrollListener = scrollListener;
    }

    /**
     * 添加商品
     *
     * @param contentProduct 商品对象
     */
    public void addProduct(ArticleContentProduct contentProduct)
    {
        if (null != contentProduct)
        {
            // 生成插入位置和增加的元素
            List list = new ArrayList<>(2);
            list.add(contentProduct);
            // An empty text row follows every added product so the writer has a paragraph to type
            // into.
            list.add(new ArticleContentText());
            //判断插入位置
            int insertPosition;
            // Insertion point: with no focus, append; after a focused text row, insert right
            // behind it; otherwise skip the focused row and the row after it. Example: focus 3 on
            // a picture gives index 5, so the product lands at 5 and its empty text at 6.
            if (focusPosition == -1)
            {
                insertPosition = getDataCount();
            } else if (getDataItem(focusPosition) instanceof ArticleContentText)
            {
                insertPosition = focusPosition + 1;
            } else
            {
                insertPosition = focusPosition + 2;
            }
            insertDataItems(insertPosition, list);

            // Focus moves to the new empty text row, one past the product.
            setFocusPosition(insertPosition + 1);
            notifyDataSetChanged();
            notifyContentChanged();

            scrollTo(focusPosition, true);
        }
    }

    /**
     * 添加文字
     *
     * @param articleContentText 文字对象
     */
    public void addText(ArticleContentText articleContentText)
    {
        if (null != articleContentText)
        {
            // The text goes right after the focused row; with no focus (-1) it goes to index 0.
            int newPosition = focusPosition + 1;

            insertDataItem(newPosition, articleContentText);

            setFocusPosition(newPosition);
            notifyItemChanged(focusPosition);
            notifyItemInserted(newPosition);
            // Rebinds every row from the new item to the end so their holders pick up shifted positions.
            notifyItemRangeChanged(newPosition, getDataCount() - newPosition);
            notifyContentChanged();

            scrollTo(newPosition, true);
        }
    }

    /**
     * 添加内容
     *
     * @param contents 文章内容
     */
    public void addContents(List<ArticleContentType> contents)
    {
        if (!CollectionUtils.isEmpty(contents))
        {
            int insertPosition;
            // Same insertion rule as addProduct; focus then moves to insertPosition + 1, the slot
            // right after the first inserted item.
            if (focusPosition == -1)
            {
                insertPosition = getDataCount();
            } else if (getDataItem(focusPosition) instanceof ArticleContentText)
            {
                insertPosition = focusPosition + 1;
            } else
            {
                insertPosition = focusPosition + 2;
            }
            insertDataItems(insertPosition, contents);

            setFocusPosition(insertPosition + 1);
            notifyDataSetChanged();
            notifyContentChanged();

            scrollTo(focusPosition, true);
        }
    }

    public int getInsertPosition()
    {
        return insertPosition;
    }

    /**
     * 删除文字
     *
     * @param position 删除的对象位置
     */
    public void removeText(int position)
    {
        if (CollectionUtils.isValidIndex(getDataList(), position))
        {
            ArticleContentType selectedContent = (ArticleContentType) getDataItem(position);
            // Only text rows are removed here; any other content type at that index is left alone.
            if (selectedContent instanceof ArticleContentText)
            {
                removeDataItem(position);
                notifyItemRemoved(position);
                LogUtils.debug("del article text position : " + position);
                // Rebinds from the row before the removed one to the end, because every later
                // holder now has a shifted index. For example, removing index 2 from five rows
                // leaves four rows and rebinds rows 1 to 3.
                notifyItemRangeChanged(position - 1, getDataCount() - position + 1);
                notifyContentChanged();

                scrollTo(position - 1, false);
            }
        } else if (LogUtils.isDebug())
        {
            LogUtils.debug("数据删除越界---------" + position);
        }
    }

    public void notifyContentChanged()
    {
        if (null != contentChangeListener)
        {
            contentChangeListener.onContentChanged();
        }
    }

    public void setFocusPosition(int focusPosition)
    {
        this.focusPosition = focusPosition;
    }

    public void setInsertPosition(int insertPosition)
    {
        this.insertPosition = insertPosition;
    }

    @Override
    public int getItemViewType(int position)
    {
        // The view type is the item's own content type code, which createHolder turns into a
        // holder.
        return ((ArticleContentType) getDataItem(position)).getArticleContentType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindHolder((BaseArticleHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createHolder(parent, viewType);
    }
}
