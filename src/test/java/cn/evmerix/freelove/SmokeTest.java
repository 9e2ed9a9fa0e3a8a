package cn.evmerix.freelove;

import org.junit.Test;

public class SmokeTest extends AppHost {
    @Test
    public void starts() {
        MainActivity main = loginAsNewUser(1);
        System.out.println("RAN " + runStartedServices());
        System.out.println("TEXTS " + visibleTexts(main.getWindow().getDecorView()));
    }
}
