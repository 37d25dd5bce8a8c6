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

  public final void handleMessage(Message msg)
  {
    if (msg.what == 1000)
      loopView.invalidate();
    if (msg.what == 2000)
      LoopView.onScrollStopped(loopView);
    else if (msg.what == 3000)
      loopView.onItemSelected();
    super.handleMessage(msg);
  }
}
