package com.evtavo.batterytest.battery.api

import android.app.Activity
import android.os.Bundle
import app.battery.BatteryTester
import bluetooth.BleManager
import bluetooth.ConnectionExecutor
import bluetooth.ConnectionTask
import java.nio.ByteBuffer

class T : Activity() {
    var connection: BleManager? = null
    private var reader : BatteryTester? = null
    @Volatile private var reading = false

    override fun onCreate(bundle:Bundle?){
        super.onCreate(bundle)
        connection = BleManager.getInstance(this)
        reader = BatteryTester(connection)

     // The info request runs on the task executor and reading on the read executor, so the read loop,
     // which runs until the activity is destroyed, never occupies the task executor.
     ConnectionExecutor.getTaskExecutor().execute(
        object : Runnable{
            var connection1:ConnectionTask? = null
            override fun run(){
                reader!!.requestInfo()
                connection1 = reader!!.connection
            }
        })
        startReading()
    }

    override fun onDestroy() {
        reading = false
        super.onDestroy()
    }

    fun startReading(){
       reading = true
       ConnectionExecutor.getReadExecutor().execute {
           // One 200-byte buffer is reused; each read writes from offset 0, overwriting the
           // previous contents.
           val buffer = ByteBuffer.allocate(200)

           // 循环读取数据
           while (reading) {
               val array: ByteArray = buffer.array()

               reader!!.connection.readBytes(
                   array,
                   0,
                   200,
                   0
               )
           }
       }
    }
}
