/*
 * Keeps one shared send queue, created lazily with double-checked locking and dropped by reset,
 * and orders packets by business ID before handing the head to sendNext. Login goes first,
 * heartbeats only into an empty queue, others in order.
 */
package diag.packet;

import app.net.DiagnosticCallback;
import com.renvenix.socket.model.PackageData;
import com.renvenix.socket.model.PackageWorker;
import com.evratix.common.utils.MLog;

import org.apache.mina.core.session.IoSession;

/**
 * 控制车辆系统发送队列
 * 
 */
public class PacketSendQueue extends BaseQueueSender {
	public static volatile PacketSendQueue instance;

	public PacketSendQueue(DiagnosticCallback callback) {
		super(callback);
		tag = "XMM";
		state = 0;
	}

	/**
	 * Only the creating call's callback is used.
	 */
	public static PacketSendQueue getInstance(DiagnosticCallback callback) {
		if (instance == null) {
			synchronized (PacketSendQueue.class) {
				if (instance == null) {
					instance = new PacketSendQueue(callback);
				}
			}
		}
		return instance;
	}

	@Override
	public void reset() {
		super.reset();
		synchronized (PacketSendQueue.class) {
			instance = null;
		}
	}

	@Override
	public void send(IoSession session, PackageData task) {
		synchronized (queue) {
			MLog.d(tag, "***发送之前，还剩余没发送的包的数量***:" + queue.size());
			if (task.getBusinessID() == 2) {
				if (queue.size() > 0
						&& queue.get(0).getData().getBusinessID() == 2) {
					// 发送队列不为空且第一帧数据为登录帧，直接发送
				} else {
					queue.add(0, new PackageWorker(task));
				}
				sendNext(session, queue.get(0).getData());
			} else if (task.getBusinessID() == 1) {
				if (queue.size() == 0) {
					MLog.d(tag, "发送列表为空 发送心跳包");
					queue.add(0, new PackageWorker(task));
					sendNext(session, queue.get(0).getData());
				}
			} else {
				queue.add(new PackageWorker(task));
				// Sent now only if sole entry.
				if (queue.size() == 1) {
					sendNext(session, queue.get(0).getData());
				}
			}
		}
	}

}
