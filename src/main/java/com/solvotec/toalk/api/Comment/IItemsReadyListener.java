/*
 * Callback that receives a batch of comments when they are ready.
 */
package com.solvotec.toalk.api.Comment;

import java.util.ArrayList;

public interface IItemsReadyListener {
    public void onItemsReady(ArrayList<Comments.Comment> data);
}
