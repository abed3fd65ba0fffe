package com.galbevia.zikzak.posts;

/**
 * One row's values: a post card (ActivityPosts.buildPostList) or a title-only row (ConvoAdapter).
 */
public class PostItem {
    public String objectId, text, handle, likeCount, dislikeCount, replies, time, senderId, attachment;
    public boolean liked, disliked;
    // the only value of a ConvoAdapter row
    public String title;
}
