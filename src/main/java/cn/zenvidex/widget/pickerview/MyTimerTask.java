/*
 * Scrolls the picker toward the item at updateNumber over repeated timer runs. The first run
 * computes the remaining pixel offset in MD_SPEED from the current selection and picks a velocity
 * of ±1000, which gives 10 pixels per run. Each run moves totalScrollY, shrinks the remainder and
 * requests a redraw. Below one pixel left, the run cancels the timer and posts 2000.
 */
package cn.zenvidex.widget.pickerview;

import java.util.Timer;
import java.util.TimerTask;

final class MyTimerTask extends TimerTask
{
  float MD_SPEED;
  float velocity;
  final LoopView loopView;
  final Timer timer;
  final int updateNumber;

  MyTimerTask(LoopView loopView, int updateNumber, Timer timer)
  {
    this.loopView = loopView;
    this.updateNumber = updateNumber;
    this.timer = timer;
    // sentinel: remaining distance not yet computed
    MD_SPEED = 2.147484E+009F;
    velocity = 0.0F;
  }

  public final void run()
  {
    if (MD_SPEED == 2.147484E+009F)
    {
      MD_SPEED = ((updateNumber - LoopView.getSelectItem(loopView)) * loopView.lineSpacingMultiplier * loopView.textHeight);
      if (updateNumber > LoopView.getSelectItem(loopView))
        velocity = -1000.0F;
      else
        velocity = 1000.0F;
    }
    if (Math.abs(MD_SPEED) < 1.0F)
    {
      timer.cancel();
      loopView.handler.sendEmptyMessage(2000);
      return;
    }
    int step = (int)(velocity * 10.0F / 1000.0F);
    // do not overshoot the remaining distance
    if (Math.abs(MD_SPEED) < Math.abs(step))
      step = (int)-MD_SPEED;
    loopView.totalScrollY -= step;
    // Example with 25 pixels left and velocity -1000: step is -10, so 15 remain; the next run
    // leaves 5, and then step becomes -5 so the remainder lands on 0.
    MD_SPEED = (step + MD_SPEED);
    loopView.handler.sendEmptyMessage(1000);
  }
}
