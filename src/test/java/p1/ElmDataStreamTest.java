package p1;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.evratix.baseproject.bluetooth.elm.DataStream;
import com.evratix.baseproject.bluetooth.elm.DataStreamBean;
import com.evratix.baseproject.bluetooth.elm.DataStreamUtils;
import com.evratix.common.config.ApplicationConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ELM327 controller's decoding: an oxygen-sensor PID reads as two values, its voltage and its
 * short-term fuel trim, each with title and unit.
 */
@RunWith(RobolectricTestRunner.class)
public class ElmDataStreamTest {

    @Test
    public void oxygenSensorPidDecodesIntoVoltageAndFuelTrim() {
        ApplicationConfig.context = ApplicationProvider.getApplicationContext();

        DataStream stream = DataStreamUtils.getInstance().calculate(0x14, 200, 160, 0, 0, 0);

        assertEquals(1, stream.getState());
        assertEquals(2, stream.getListValue().size());
        DataStreamBean voltage = stream.getListValue().get(0);
        DataStreamBean trim = stream.getListValue().get(1);
        assertEquals("V", voltage.getUnit());
        assertEquals(1.0, voltage.getValue(), 1e-6);
        assertEquals("%", trim.getUnit());
        assertEquals(25.0, trim.getValue(), 1e-6);
    }
}
