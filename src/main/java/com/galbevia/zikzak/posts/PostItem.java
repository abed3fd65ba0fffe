package com.galbevia.zikzak.posts;

import com.parse.ParseFile;

/**
 * One row's values: a post card (ActivityPosts.buildPostList) or a title-only row (ConvoAdapter).
 */
public class PostItem {
    /**
     * Every field is public and starts null or false; each screen fills only the fields it shows.
     */
    public String objectId, text, handle, likeCount, dislikeCount, replies, time, senderId, attachment;
    public boolean liked, disliked;
    // the attached file itself (attachment is its URL): a forwarded copy carries it
    public ParseFile file;
    // the only value of a ConvoAdapter row
    public String title;
}
