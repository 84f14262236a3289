/*
 * Fills the eight public view fields of a ranking row holder from a row view and clears them
 * again. bind looks each view up by its resource id with findRequiredView, then casts it to the
 * field's declared type with castView. The string argument names the field that a failed lookup or
 * cast refers to. unbind drops every reference.
 */
package com.solvotec.toalk.api.SportData.Ranking;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class OPRankingAdapter$RankViewHolder$$ViewBinder<T extends com.solvotec.toalk.api.SportData.Ranking.OPRankingAdapter.RankViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup pair runs against the same source view. A required id that is absent stops the
     * binding at that field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The id is position, but the field is team_position, so the id and the field name do not
        // match one for one.
        view = finder.findRequiredView(source, R.id.position, "field 'team_position'");
        target.team_position = finder.castView(view, R.id.position, "field 'team_position'");
        view = finder.findRequiredView(source, R.id.team_img, "field 'team_img'");
        target.team_img = finder.castView(view, R.id.team_img, "field 'team_img'");
        view = finder.findRequiredView(source, R.id.team_name, "field 'team_name'");
        target.team_name = finder.castView(view, R.id.team_name, "field 'team_name'");
        view = finder.findRequiredView(source, R.id.games, "field 'games'");
        target.games = finder.castView(view, R.id.games, "field 'games'");
        view = finder.findRequiredView(source, R.id.game_won, "field 'game_won'");
        target.game_won = finder.castView(view, R.id.game_won, "field 'game_won'");
        view = finder.findRequiredView(source, R.id.game_lost, "field 'game_lost'");
        target.game_lost = finder.castView(view, R.id.game_lost, "field 'game_lost'");
        view = finder.findRequiredView(source, R.id.points, "field 'points'");
        target.points = finder.castView(view, R.id.points, "field 'points'");
        view = finder.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'");
        target.rootLayout = finder.castView(view, R.id.rootLayout, "field 'rootLayout'");
    }

    /**
     * Sets the same eight fields back to null, so the holder no longer keeps the row's views.
     */
    @Override public void unbind(T target) {
        target.team_position = null;
        target.team_img = null;
        target.team_name = null;
        target.games = null;
        target.game_won = null;
        target.game_lost = null;
        target.points = null;
        target.rootLayout = null;
    }
}
