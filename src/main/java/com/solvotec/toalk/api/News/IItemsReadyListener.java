/*
 * Callback interface that hands a list of GenericNews items to a listener.
 */
package com.solvotec.toalk.api.News;

import java.util.ArrayList;

public interface IItemsReadyListener {
    void onItemsReady(ArrayList<GenericNews> item);
}
