/*
 * Runs on its looper and turns the timer tasks' codes into view work: 1000 redraws, 2000 ends a
 * scroll, 3000 reports the selection.
 */
package cn.zenvidex.widget.pickerview;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler
{
  final LoopView loopView;

  MessageHandler(LoopView loopView)
  {
    this.loopView = loopView;
  }

  public final void handleMessage(Message paramMessage)
  {
    if (paramMessage.what == 1000)
      loopView.invalidate();
    if (paramMessage.what == 2000)
      LoopView.onScrollStopped(loopView);
    else if (paramMessage.what == 3000)
      loopView.onItemSelected();
    super.handleMessage(paramMessage);
  }
}
