/*
 * Thin forwarder from the student activity to the LiveSocketManager singleton: hand raising,
 * contest answers and vote submissions pass through unchanged, and the join-room response is only
 * printed to standard error.
 */
package com.sybelio.library.live.presenter;

import com.sybelio.library.live.activity.LiveStudentActivity;
import com.sybelio.library.live.socket.kodec.ResponseMessage;
import com.sybelio.library.live.socket.kodec.VoteType;
import com.sybelio.library.live.socket.manager.LiveSocketManager;

import java.util.List;

@Deprecated
public class LiveStudentActivityPresenter extends BasePresenter
{
	private LiveStudentActivity mView;

	public LiveStudentActivityPresenter(LiveStudentActivity view)
	{
		mView = view;
	}

	public void joinRtcRoomSuccess(ResponseMessage.JoinRtcRoomRes joinRtcRoomRes)
	{
		System.err.print(joinRtcRoomRes);
	}

	public void handsUp()
	{
		LiveSocketManager.INSTANCE.handsUp();
	}

	public void submitContest(String content)
	{
		LiveSocketManager.INSTANCE.submitContest(content);
	}

	public void submitVote(String questionId, VoteType type, boolean intimacyFlag, List< String > answerIds, String content)
	{
		LiveSocketManager.INSTANCE.submitVote(questionId, type, intimacyFlag, answerIds, content);
	}

	@Override
	public void onDestroy()
	{
		// Only drops the activity reference; no listener or socket state is touched here.
		mView = null;
	}
}
