/*
 * Checks the screen switching. click idles the main looper after the press, so each replace is
 * committed before screen() reads the container.
 */
package com.prirara.dreamsinka;

import static org.junit.Assert.assertTrue;

import com.prirara.dreamsinka.fragment.HomeFragment;
import com.prirara.dreamsinka.fragment.PersonFragment;

import org.junit.Test;

public class MainActivityTest extends Screens {
    @Test
    public void startsOnHomeAndProfileButtonBringsProfile() {
        assertTrue(screen() instanceof HomeFragment);
        click(R.id.btn_profile);
        assertTrue(screen() instanceof PersonFragment);
        click(R.id.btn_home);
        assertTrue(screen() instanceof HomeFragment);
    }
}
