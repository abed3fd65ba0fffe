/*
 * Receives the query result for one post and toggles the current user's name in its likes list. It
 * then writes likesCount as the list's new size and saves the post in the background. Only the
 * first returned object is used, and a query error or an empty result changes nothing. Adding and
 * removing a like pass separate save callbacks, and creating the list passes none.
 */
package com.galbevia.zikzak.posts;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class LikeCallback
    implements FindCallback<ParseObject>
{
    final PostsAdapter adapter;

    LikeCallback(PostsAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void done(List list, ParseException e)
    {
        if (e == null)
        {
            if (list.size() > 0)
            {
                ParseObject post = (ParseObject)list.get(0);
                List likes;
                if (post.getList("likes") != null)
                    likes = post.getList("likes");
                else
                    likes = null;
                if (likes != null)
                {
                    // toggles the current user's like
                    if (likes.contains(adapter.currentUsername))
                    {
                        likes.remove(adapter.currentUsername);
                        post.put("likes", likes);
                        // The count is recomputed from the list rather than decremented, so it
                        // stays equal to the number of names. For example, three names minus this
                        // user gives 2.
                        post.put("likesCount", Integer.valueOf(likes.size()));
                        post.saveInBackground(new LikeRemoveSaveCallback(this));
                    }
                    else
                    {
                        likes.add(adapter.currentUsername);
                        post.put("likes", likes);
                        post.put("likesCount", Integer.valueOf(likes.size()));
                        post.saveInBackground(new LikeAddSaveCallback(this));
                    }
                }
                else
                {
                    post.addUnique("likes", adapter.currentUsername);
                    // A post with no likes list gets one holding just this user, so the count is
                    // set to 1 directly.
                    post.put("likesCount", Integer.valueOf(1));
                    post.saveInBackground();
                }
            }
        }
    }
}
