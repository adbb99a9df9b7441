package com.minodex.launcher.support;

import com.b.a.an;
import com.b.a.au;

class IconMoveUpdateListener implements au {

    final IconMoveAnimator owner;

    IconMoveUpdateListener(IconMoveAnimator owner) {
        this.owner = owner;
    }

    /**
     * Blends from the start values toward the targets: f 0 gives startTranslation and startScale,
     * and f 1 gives the offset and shrinkScale. Both axes use the same scale.
     */
    public void a(an animation) {
        float f = ((Float) animation.n()).floatValue();
        float translationX = f * owner.offsetX + (1.0f - f)
                * owner.startTranslationX;
        float translationY = f * owner.offsetY + (1.0f - f)
                * owner.startTranslationY;

        float scal = f * owner.shrinkScale + (1.0f - f)
                * owner.startScale;

        com.b.c.a_2.e(owner.view, translationX);
        com.b.c.a_2.f(owner.view, translationY);
        com.b.c.a_2.c(owner.view, scal);
        com.b.c.a_2.d(owner.view, scal);
    }
}
