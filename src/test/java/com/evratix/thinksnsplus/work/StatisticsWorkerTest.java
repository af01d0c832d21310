package com.evratix.thinksnsplus.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.thinksnsplus.base.TestSupport;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StatisticsApi;

/** The statistics worker uploads the recorded clicks to the cloud service and then forgets them. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsWorkerTest {

    @Test
    public void uploadsTheRecordedClicksAndClearsThem() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        ApplicationConfig.context = context;
        StatisticsUtils.mContext = context;
        TestSupport.standInForEveryHost();

        StatisticsUtils.click("home_tab_shop");
        int before = StatisticsApi.uploads().size();

        Executor background = Executors.newSingleThreadExecutor();
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, background, new WorkManagerTaskExecutor(background),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        ListenableWorker.Result result = new StatisticsWorker(context, params).startWork().get(20, TimeUnit.SECONDS);

        assertTrue(result instanceof ListenableWorker.Result.Success);
        List<String> uploads = StatisticsApi.uploads();
        assertEquals(before + 1, uploads.size());
        assertTrue(uploads.get(uploads.size() - 1).contains("home_tab_shop"));
        assertTrue(!StatisticsUtils.getAllClicksJson().contains("home_tab_shop"));
    }
}
