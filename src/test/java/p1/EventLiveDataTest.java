package p1;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Observer;

import com.evratix.baseproject.baselib.livedata.event.EventLiveData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The screens' one-off events: a value set before a screen observes is not replayed to it.
 */
@RunWith(RobolectricTestRunner.class)
public class EventLiveDataTest {

    @Test
    public void observerGetsOnlyValuesSetAfterItStarted() {
        EventLiveData<String> event = new EventLiveData<>();
        event.setValue("before");
        List<String> seen = new ArrayList<>();
        Observer<String> observer = seen::add;
        event.observeForever(observer);
        assertEquals(0, seen.size());

        event.setValue("after");
        assertEquals(1, seen.size());
        assertEquals("after", seen.get(0));
    }
}
