/*
 * Receives the result of a query for one post and toggles the current user's name in that post's
 * dislikes list, then saves the post in the background. Only the first returned object is used,
 * and a query error or an empty result changes nothing. A post with no dislikes list yet gets one
 * through addUnique, with the user as its only entry. Unlike the like path, no count field is
 * written and no save callback is passed.
 */
package com.galbevia.zikzak.posts;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class DislikeCallback
    implements FindCallback<ParseObject>
{
    final PostsAdapter adapter;

    DislikeCallback(PostsAdapter adapter)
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
                List dislikes;
                if (post.getList("dislikes") != null)
                    dislikes = post.getList("dislikes");
                else
                    dislikes = null;
                if (dislikes != null)
                {
                    // toggles the current user's dislike
                    if (dislikes.contains(adapter.currentUsername))
                    {
                        dislikes.remove(adapter.currentUsername);
                        post.put("dislikes", dislikes);
                        post.saveInBackground();
                    }
                    else
                    {
                        dislikes.add(adapter.currentUsername);
                        post.put("dislikes", dislikes);
                        post.saveInBackground();
                    }
                }
                else
                {
                    post.addUnique("dislikes", adapter.currentUsername);
                    post.saveInBackground();
                }
            }
        }
    }
}
