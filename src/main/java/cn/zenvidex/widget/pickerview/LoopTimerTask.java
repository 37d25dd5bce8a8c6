/*
 * Runs one fling of the picker, one step per run on the given Timer. The first run takes the
 * initial velocity, clamped to ±2000. Each run moves loopView.totalScrollY by a step derived from
 * the velocity, slows the velocity by 20, and posts 1000 so the handler redraws. Once the speed is
 * 20 or less, the run cancels the timer and posts 2000 instead.
 */
package cn.zenvidex.widget.pickerview;

import java.util.Timer;
import java.util.TimerTask;

final class LoopTimerTask extends TimerTask
{
  float velocity;
  final float initialVelocity;
  final LoopView loopView;
  final Timer timer;

  LoopTimerTask(LoopView loopView, float velocity, Timer timer)
  {
    this.loopView = loopView;
    initialVelocity = velocity;
    this.timer = timer;
    // sentinel: velocity not yet taken from the initial fling
    this.velocity = 2.147484E+009F;
  }

  public final void run()
  {
    if (velocity == 2.147484E+009F)
    {
      // clamp the fling speed to +/-2000
      if (Math.abs(initialVelocity) > 2000.0F)
      {
        if (initialVelocity > 0.0F)
          velocity = 2000.0F;
        else
          velocity = -2000.0F;
      }
      else
        velocity = initialVelocity;
    }
    // Stopping here cancels the shared timer, so no further runs happen, and message 2000 reaches
    // LoopView.onScrollStopped through MessageHandler.
    if ((Math.abs(velocity) >= 0.0F) && (Math.abs(velocity) <= 20.0F))
    {
      timer.cancel();
      loopView.handler.sendEmptyMessage(2000);
      return;
    }
    // Step size is velocity/100, truncated: 2000 moves 20 pixels, and a velocity of 99 or less
    // moves nothing.
    int step = (int)(10.0F * velocity / 1000.0F);
    loopView.totalScrollY -= step;
    if (!loopView.isLoop)
    {
      // bounce back at the first and last item
      if (loopView.totalScrollY <= (int)(-loopView.positon * (loopView.lineSpacingMultiplier * loopView.textHeight)))
      {
        // When looping is off and the first item is reached, the velocity becomes 40, which the
        // decay below cuts to 20, so the next run stops the fling at the edge.
        velocity = 40.0F;
        loopView.totalScrollY = (int)(-loopView.positon * (loopView.lineSpacingMultiplier * loopView.textHeight));
      }
      else if (loopView.totalScrollY >= (int)((loopView.arrayList.size() - 1 - loopView.positon) * (loopView.lineSpacingMultiplier * loopView.textHeight)))
      {
        loopView.totalScrollY = (int)((loopView.arrayList.size() - 1 - loopView.positon) * (loopView.lineSpacingMultiplier * loopView.textHeight));
        velocity = -40.0F;
      }
    }
    // Decay of 20 per run toward zero: a clamped 2000 reaches the stop band after 99 runs.
    if (velocity < 0.0F)
      velocity += 20.0F;
    else
      velocity -= 20.0F;
    loopView.handler.sendEmptyMessage(1000);
  }
}
