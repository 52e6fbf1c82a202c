/*
 * Turns the course-detail reply into VideoDetailsActivity state. On success it parses the data
 * into a WeiKeChengModel.ListEntity, shows the finish button and binds the entity. Otherwise it
 * switches the MultiStateView to EMPTY or ERROR and hides and disables the finish button.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.model.WeiKeChengModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.MultiStateView;

import org.apache.http.Header;

class VideoDetailsResponseHandler
    extends ResultCallback
{

    final VideoDetailsActivity activity;

    VideoDetailsResponseHandler(VideoDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        CommonUtils.logWithTag("detail", ("response = " + new String(responseBody)));
        // The dialog closes before the status is checked, so every reply outcome ends the loading
        // state.
        activity.dismissDialog();

        ResponseModel responseModel = CommonUtils.parseResponseStatusCode(activity, responseBody);

        if ((responseModel.getStatus() == 200)) {
            try {
                // The parsed entity is stored on the activity first, and that same reference is
                // then passed to callBindEntity. If parsing or binding throws, the catch switches
                // the view to ERROR.
                activity.entity = ((WeiKeChengModel.ListEntity) activity.fromJson(WeiKeChengModel.ListEntity.class, responseModel.getData().toString()));
                activity.finishButton.setVisibility(View.VISIBLE);
                VideoDetailsActivity.callBindEntity(activity, activity.entity);
            } catch (Exception e) {
                e.printStackTrace();

                activity.stateView.setViewState(MultiStateView.ViewState.ERROR);
            }
        } else if ((responseModel.getStatus() == 204)) {
            activity.stateView.setViewState(MultiStateView.ViewState.EMPTY);
            activity.finishButton.setVisibility(View.GONE);
            activity.finishButton.setClickable(false);
        } else {
            activity.stateView.setViewState(MultiStateView.ViewState.ERROR);
            activity.finishButton.setVisibility(View.GONE);
            activity.finishButton.setClickable(false);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // A network failure is handled like an unexpected status: the view shows ERROR and the
        // finish button is hidden and disabled.
        activity.dismissDialog();
        activity.stateView.setViewState(MultiStateView.ViewState.ERROR);
        activity.finishButton.setVisibility(View.GONE);
        activity.finishButton.setClickable(false);
    }

}
