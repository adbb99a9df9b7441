package com.minodex.framework.view;

import com.b.a.a_2;
import com.b.a.c;

/**
 * Each call to c adds one to the owner's jumpCount; a and b only defer to the base class.
 */
class JumpAnimatorListener extends c {

    final LVCircularJump owner;

    JumpAnimatorListener(LVCircularJump jump) {
        owner = jump;
    }

    @Override
    public void a(a_2 animator) {
        super.a(animator);
    }

    @Override
    public void b(a_2 animator) {
        super.b(animator);
    }

    @Override
    public void c(a_2 animator) {
        super.c(animator);
        owner.jumpCount = owner.jumpCount + 1;
    }
}
