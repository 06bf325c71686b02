/*
 * Prepares home-page data: it builds per-tab page entries from the tab list and inserted banners,
 * reorders and marks tabs, and merges recommended topics into the first tab's topic list. Banners
 * carry 1-based positions, which are turned into list indices and inserted in place. The
 * recommendation merge keeps state between loads as two comma-joined id strings written back onto
 * the result: the current recommendation ids, and the ids of topics after which recommendation
 * chunks were placed, with "0" meaning the list head. The caller passes those strings back on the
 * next load so earlier recommendations are replayed at the same spots before the new updates go
 * in.
 */
package com.valrabex.bt.util;

import com.rentalor.util.CollectionUtils;
import com.rentalor.util.LogUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.bean.main.HomeResult;
import com.valrabex.bt.bean.main.HomeTabBanner;
import com.valrabex.bt.bean.main.HomeTopicListResult;
import com.valrabex.bt.bean.main.HomeTopicPageInfo;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.TopicBanner;
import com.valrabex.bt.bean.topic.TopicListCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeTopicMerger {
    /**
     * 从指定的HomeTopicListResult对象中分离出更新的专题数据返回，并将这部分数据从原始数据中删除
     */
    private static List<Topic> takeUpdatedTopics(HomeTopicListResult src) {
        List<Topic> updatedTopics = null;
        if (src != null) {
            // Copies the first getTopicListUpdateCount topics. copySublist never returns null, so
            // the result is null only when src is null.
            updatedTopics = copySublist(src.getTopic(), 0, src.getTopicListUpdateCount());
            // removeAll drops every element equal to one taken, so the list left in src holds only
            // the older topics.
            if (!CollectionUtils.isEmpty(updatedTopics) && !CollectionUtils.isEmpty(src.getTopic()))
                src.getTopic().removeAll(updatedTopics);
        }
        return updatedTopics;
    }

    /**
     * 从源列表的起始索引处获取指定个数的对象到新的列表中
     *
     * @param begin 包含
     * @param end   不包含
     */
    private static <T> List<T> copySublist(List<T> src, int begin, int end) {
        // When the helper returns null the caller still gets a fresh empty list. Because the
        // result is a new ArrayList, adding to or removing from it does not change src.
        List<T> sublist = CollectionUtils.subList(src, begin, end);
        return sublist != null ? new ArrayList<>(sublist) : new ArrayList<T>();
    }

    /**
     * 按tab索引分组构建各页数据，并保存到src中
     *
     * @param src          首页数据
     * @param localTopicVo 第一个tab的专题数据
     */
    public static void buildPageInfoMap(HomeResult src, HomeTopicListResult localTopicVo) {
        if (src != null) {
            // With no tabs no page map is set at all, so src keeps whatever map it had.
            if (CollectionUtils.isEmpty(src.getCategory_element()))
                return;
            Map<String, HomeTopicPageInfo> mapping = new HashMap<String, HomeTopicPageInfo>();
            HomeTopicPageInfo serverPage = null;
            // Page "0" exists only when the first tab is non-null. A null localTopicVo still gets
            // an empty result so the page always has data.
            if (src.getCategory_element().get(0) != null) {
                serverPage = new HomeTopicPageInfo();
                serverPage.setData(localTopicVo == null ? new HomeTopicListResult() : localTopicVo);
                mapping.put(String.valueOf(0), serverPage);
            }
            if (!CollectionUtils.isEmpty(src.getInsert_element())) {
                List<HomeTabBanner> insertedBanners = src.getInsert_element();
                for (int i = 0; i < insertedBanners.size(); ++i) {
                    HomeTabBanner tabBanner = insertedBanners.get(i);
                    // Banner tab indexes are 1-based, so a banner with index 3 is stored under key
                    // "2". Several banners for one tab all go to the same page's updateBanners.
                    String index = String.valueOf(tabBanner.getIndex() - 1);
                    HomeTopicPageInfo pageInfo = mapping.get(index);
                    if (pageInfo == null) {
                        pageInfo = new HomeTopicPageInfo();
                        mapping.put(index, pageInfo);
                    }
                    pageInfo.updateBanners(tabBanner.getElement_list());
                }

            }
            if (serverPage != null) {
                // Runs after all banners are collected so the first page's banners are placed into
                // its topics. Because clear is true, placed banners leave the banner list and only
                // out-of-range ones stay there.
                insertTopicBanners(serverPage.getTopics(), serverPage.getBanners(), true);
            }


            // Map keys are 0-based tab indexes held as strings.
            src.setLocalPageInfoMap(mapping);
        }
    }

    /**
     * Returns unchanged when there are no categories or no stored id string. Otherwise it flags
     * each category whose id appears among the stored ids.
     */
    public static void markShownCategories(HomeResult src, String alreadyShowCategoryIds) {
        if (src != null) {
            if (CollectionUtils.isEmpty(src.getCategory_element()))
                return;
            if (StringUtils.isEmpty(alreadyShowCategoryIds))
                return;
            List<TopicListCategory> category_element = src.getCategory_element();
            List<String> shownIdList = CollectionUtils.split(alreadyShowCategoryIds, ",");
            for (int i = 0; i < category_element.size(); ++i) {
                TopicListCategory topicListCategory = category_element.get(i);
                // Whole-id match on the comma-separated list: id "2" does not match "12,30".
                if (shownIdList != null && shownIdList.contains(topicListCategory.getId()))
                    topicListCategory.setAlreadyShowIcon();
            }
        }
    }

    /**
     * 合并动态推荐的相关字段数据到服务器返回的原始数据中
     * 将本地的推荐专题数据和最新的推荐数据比对，若数据完全相同，则继续使用本地数据，否则清空此前保存在本地的数据
     */
    public static void mergeTopicRecommendations(HomeTopicListResult src, String localTopicRecIds, String localTopicRecInsertIds) {
        if (src != null) {
            if (LogUtils.isDebug())
                LogUtils.log("mmb", "mmb 新的合并开始了-----------------------------------------------------");
            // Every topic in this server recommendation list is flagged as a home recommendation
            // before any of them are moved into the main list.
            markHomeRec(src.getTopic_rec());
            List<String> localTopicRecIdList = CollectionUtils.split(localTopicRecIds, ",");
            List<String> localTopicRecInsertIdList = CollectionUtils.split(localTopicRecInsertIds, ",");
            if (LogUtils.isDebug()) {
                LogUtils.log("mmb", "mmb 合并前更新专题列表＝" + src.getTopic());
                LogUtils.log("mmb", "mmb 合并前推荐专题列表＝" + src.getTopic_rec());
                LogUtils.log("mmb", "mmb 合并前的推荐专题ids＝" + localTopicRecIds);
                LogUtils.log("mmb", "mmb 合并前的推荐插入专题ids＝" + localTopicRecInsertIds);
            }
            // If the server's recommendation ids differ from the stored ones, both stored lists
            // are cleared. No earlier placement is then replayed for the new recommendations, and
            // the ids saved next become localTopicRecIds on the following call.
            if (sameTopicIds(src.getTopic_rec(), localTopicRecIdList)) {
                if (LogUtils.isDebug())
                    LogUtils.log("mmb", "mmb 本地推荐数据与服务器相同");
            } else {
                CollectionUtils.clear(localTopicRecIdList);
                CollectionUtils.clear(localTopicRecInsertIdList);
                if (LogUtils.isDebug())
                    LogUtils.log("mmb", "mmb 本地推荐数据与服务器不一致, 清空本地保存的推荐数据");
            }
            //1. 将当前服务器返回的推荐专题ids保存起来
            src.setLocalTopicRecIds(joinTopicIds(src.getTopic_rec()));
            //2. 将服务器返回的更新数据取出
            List<Topic> updatedTopics = takeUpdatedTopics(src);
            //3. 将之前的推荐列表插入到数据源中
            insertRecToTopics(src, localTopicRecInsertIdList);
            if (LogUtils.isDebug()) {
                LogUtils.log("mmb", "mmb 专题更新个数为" + src.getTopicListUpdateCount());
            }
            //4. 将更新的专题列表插入到数据源中,并返回更新专题插入的位置id
            String lastInsertItemId = insertTopicsAndGetLastId(src, updatedTopics);
            //5. 如果有插入，则保存起来
            if (!StringUtils.isEmpty(lastInsertItemId)) {
                // "0" is added even if it is already present, so each head insertion is recorded
                // again. Any other id is added only once.
                if ("0".equals(lastInsertItemId))
                    localTopicRecInsertIdList.add(lastInsertItemId);
                else if (!localTopicRecInsertIdList.contains(lastInsertItemId))
                    localTopicRecInsertIdList.add(lastInsertItemId);
            }
            // Written back whether or not anything was inserted, so clearing in the mismatch
            // branch also resets the stored positions.
            src.setLocalTopicRecInsertIds(CollectionUtils.join(localTopicRecInsertIdList, ","));
            if (LogUtils.isDebug()) {
                LogUtils.log("mmb", "mmb 合并后的专题列表＝" + src.getTopic());
                LogUtils.log("mmb", "mmb 合并后的推荐专题ids＝" + src.getLocalTopicRecIds());
                LogUtils.log("mmb", "mmb 合并后的推荐插入专题ids＝" + src.getLocalTopicRecInsertIds());
            }
        }
    }

    /**
     * Clears the added flag on every banner so that insertTopicBanners will place each one again
     * on its next call.
     */
    public static void resetBannerAddFlags(List<TopicBanner> banners) {
        if (!CollectionUtils.isEmpty(banners)) {
            for (int i = 0; i < banners.size(); ++i) {
                TopicBanner banner = banners.get(i);
                banner.setLocalIsAdd(false);
            }
        }
    }

    /**
     * 将banner插入到专题列表对应的位置处
     */
    public static boolean insertBanners(List<Object> dest, List<Banner> banners) {
        boolean isInserted = false;
        if (!CollectionUtils.isEmpty(dest) && !CollectionUtils.isEmpty(banners)) {
            try {
                // Each insertion shifts later items, so positions count from the list as it has
                // already changed. For banners 1 and 3 put into [a,b,c,d], the first gives
                // [B1,a,b,c,d] and the second lands at slot 3, giving [B1,a,B3,b,c,d].
                for (int i = 0; i < banners.size(); ++i) {
                    Banner banner = banners.get(i);
                    // Positions are 1-based. Zero or a negative position goes to the head, and a
                    // position past the end is skipped and stays in banners. For a dest of 5
                    // items, index 7 gives 6, which is more than 5, so it is skipped; index 6
                    // gives 5 and the banner is appended.
                    int index = banner.getIndex() - 1;
                    if (index < 0)
                        index = 0;
                    if (index <= CollectionUtils.size(dest)) {
                        dest.add(index, banner);
                        // Removing the placed banner shifts the later ones left, so i is stepped
                        // back to avoid skipping the next banner.
                        if (banners.remove(banner))
                            i--;
                        isInserted = true;
                    }
                }
            } catch (Exception e) {
                // Any failure ends the loop. Banners placed before it stay placed, and the result
                // still reports them.
                if (LogUtils.isDebug())
                    e.printStackTrace();
            }
        }
        return isInserted;
    }

    public static boolean insertTopicBanners(List<Topic> dest, List<TopicBanner> banners, boolean clear) {
        boolean isInserted = false;
        if (!CollectionUtils.isEmpty(dest) && !CollectionUtils.isEmpty(banners)) {
            try {
                for (int i = 0; i < banners.size(); ++i) {
                    TopicBanner banner = banners.get(i);
                    // Banners already flagged as added are skipped, which stops repeated calls
                    // with clear false from inserting the same banner twice.
                    if (!banner.isLocalIsAdd()) {
                        int index = banner.getIndex() - 1;
                        if (index < 0)
                            index = 0;
                        if (index <= CollectionUtils.size(dest)) {
                            dest.add(index, banner);
                            banner.setLocalIsAdd(true);
                            // With clear false the banner stays in the list, and only its flag
                            // records that it was placed.
                            if (clear) {//插入后将该banner从banners中移除
                                if (banners.remove(banner))
                                    i--;
                            }
                            isInserted = true;
                        }
                    }
                }
            } catch (Exception e) {
                if (LogUtils.isDebug())
                    e.printStackTrace();
            }
        }
        return isInserted;
    }

    public static void reorderCategories(HomeResult src, String userInterestIds) {
        if (src != null) {
            if (CollectionUtils.isEmpty(src.getCategory_element()))
                return;
            if (StringUtils.isEmpty(userInterestIds))
                return;
            // The mapping is keyed by the whole interest-id string, not by single ids. A missing
            // mapping or key leaves the order unchanged.
            HashMap<String, String> tabMapping = HomeTabMappingReader.readHomeTabMapping();
            if (tabMapping == null || tabMapping.size() == 0)
                return;
            String orderedIds = tabMapping.get(userInterestIds);
            if (StringUtils.isEmpty(orderedIds))
                return;
            moveCategoryToFront(src, orderedIds);
        }
    }

    /**
     * 判断本地保存的推荐专题列表与当前服务器请求的专题推荐列表是否相同
     */
    private static boolean sameTopicIds(List<Topic> topicRec, List<String> localTopicRecIds) {
        // An empty list on either side counts as different, so a first load with no stored ids
        // always takes the clear branch. Only membership is checked, so server ids [1,1] match
        // stored ids [1,2].
        if (!CollectionUtils.isEmpty(topicRec) && !CollectionUtils.isEmpty(localTopicRecIds)) {
            if (CollectionUtils.size(topicRec) == CollectionUtils.size(localTopicRecIds)) {
                int uSize = topicRec.size();
                for (int i = 0; i < uSize; i++) {
                    Topic topic = topicRec.get(i);
                    if (!localTopicRecIds.contains(topic.getId()))
                        return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 将服务器返回的专题标记为首页推荐
     */
    private static void markHomeRec(List<Topic> src) {
        if (!CollectionUtils.isEmpty(src)) {
            for (int i = 0; i < src.size(); ++i) {
                Topic topic = src.get(i);
                topic.setLocalIsHomeRec(true);
            }
        }
    }

    /**
     * 将本地缓存的推荐数据插入到数据源中
     */
    private static void insertRecToTopics(HomeTopicListResult src, List<String> localTopicRecInsertIds) {
        if (src == null || CollectionUtils.isEmpty(src.getTopic()) || CollectionUtils.isEmpty(src.getTopic_rec()) || CollectionUtils.isEmpty(localTopicRecInsertIds))
            return;
        // Each stored id takes the next chunk from the head of the recommendation list, and the
        // loop stops once that list is empty. For example, ten recommendations with stored ids
        // ["0","t5"] put four at the top and four right after topic t5, leaving two in the list.
        for (int i = 0; i < localTopicRecInsertIds.size() && !CollectionUtils.isEmpty(src.getTopic_rec()); i++) {
            int insertIndex = 0;
            // "0" marks the list head. Any other id means insert right after that topic, and an id
            // no longer in the list is skipped without using up a chunk.
            if ("0".equals(localTopicRecInsertIds.get(i)))
                insertIndex = 0;
            else {
                insertIndex = indexOfTopic(src.getTopic(), localTopicRecInsertIds.get(i));
                if (insertIndex < 0)
                    continue;
                else
                    insertIndex++;
            }
            List<Topic> recPart = copySublist(src.getTopic_rec(), 0, 4);
            src.getTopic().addAll(insertIndex, recPart);
            // Removing the placed chunk is what makes the next id receive the following chunk.
            src.getTopic_rec().removeAll(recPart);
        }
    }

    private static int indexOfTopic(List<Topic> topics, String targetId) {
        if (CollectionUtils.isEmpty(topics) || StringUtils.isEmpty(targetId))
            return -1;
        for (int i = 0; i < topics.size(); ++i) {
            Topic topic = topics.get(i);
            if (targetId.equals(topic.getId()))
                return i;
        }
        return -1;
    }

    /**
     * 将更新的专题列表插入到数据源的指定位置处并返回最后一个插入的ID
     *
     * @param src 首页的专题列表数据
     * @param uts 本次更新的专题列表数据
     */
    public static String insertTopicsAndGetLastId(HomeTopicListResult src, List<Topic> uts) {
        String lastItemId = "";
        if (src == null)
            return lastItemId;
        if (src.getTopic() == null) {
            src.setTopic(new ArrayList<Topic>());
        }
        int utSize = CollectionUtils.size(uts);
        //1. 如果要更新的专题个数不少于3个，则将uts数据插入到专题列表头部
        if (utSize >= 3) {
            // Three or more updates go to the head with no recommendations, and the empty id is
            // returned, so no position is recorded.
            src.getTopic().addAll(0, uts);
        }
        //2. 否则将推荐专题和uts数据一起插入到专题列表的第utSize个位置
        else {
            // Clamped so that the insert position never passes the end of the list.
            if (utSize > src.getTopic().size())
                utSize = src.getTopic().size();
            List<Topic> recCopy = copySublist(src.getTopic_rec(), 0, 4);
            // With no recommendations the updates simply go to the head and nothing is recorded.
            if (CollectionUtils.isEmpty(recCopy)) {
                if (!CollectionUtils.isEmpty(uts))
                    src.getTopic().addAll(0, uts);
                return lastItemId;
            }
            if (!CollectionUtils.isEmpty(uts))
                recCopy.addAll(uts);
            // The block is the recommendation chunk followed by the updates, placed after the
            // first utSize topics. Two updates and the list [a,b,c] give [a,b,r1..r4,u1,u2,c], and
            // b's id is returned. recCopy is a new list, so topic_rec still holds these
            // recommendations.
            src.getTopic().addAll(utSize, recCopy);

            // utSize 0 means the block went to the head, recorded as "0". Otherwise the topic just
            // before the block names the spot.
            Topic lastUTTopic = CollectionUtils.get(src.getTopic(), utSize - 1);
            if (utSize == 0)
                lastItemId = "0";
            else if (lastUTTopic == null)
                lastItemId = "";
            else
                lastItemId = lastUTTopic.getId();
        }
        return lastItemId;
    }

    /**
     * Gives the ids comma-joined in list order, or an empty string for an empty or null list.
     */
    private static String joinTopicIds(List<Topic> topicRec) {
        if (CollectionUtils.isEmpty(topicRec))
            return "";
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < topicRec.size(); ++i) {
            if (i != 0)
                ids.append(',');
            Topic topic = topicRec.get(i);
            ids.append(topic.getId());
        }
        return ids.toString();
    }

    private static void moveCategoryToFront(HomeResult src, String orderedIds) {
        if (src == null)
            return;
        if (CollectionUtils.isEmpty(src.getCategory_element()))
            return;
        if (StringUtils.isEmpty(orderedIds))
            return;
        String[] splitIds = orderedIds.split(",");
        if (CollectionUtils.isEmpty(splitIds))
            return;
        List<TopicListCategory> categories = src.getCategory_element();
        // Categories are scanned in list order, and the first one whose title equals any listed id
        // is moved; the order of ids in the string does not decide which. Only one category moves
        // per call.
        for (int i = 0; i < CollectionUtils.size(categories); ++i) {
            TopicListCategory category = categories.get(i);
            for (int j = 0; j < splitIds.length; ++j) {
                if (category.getTitle().equals(splitIds[j])) {
                    categories.add(0, categories.remove(i));
                    //将此category之前的菜单的index值全部加1，此category的index值设为1
                    for (int k = 0; k < CollectionUtils.size(src.getInsert_element()); ++k) {
                        // With tabs [A,B,C] and C moved to the front, a banner on tab 1 becomes 2,
                        // one on tab 2 becomes 3, and one on tab 3 becomes 1. Tabs after the moved
                        // one keep their index.
                        HomeTabBanner insertBanner = src.getInsert_element().get(k);
                        if (insertBanner.getIndex() - 1 < i) {
                            insertBanner.setIndex(insertBanner.getIndex() + 1);
                        } else if (insertBanner.getIndex() - 1 == i)
                            insertBanner.setIndex(1);
                    }
                    return;
                }
            }
        }
    }
}
