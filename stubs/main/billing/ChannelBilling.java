package billing;

/**
 * 替身（stand-in）：代替各电视渠道的计费 SDK，不做真实扣费。
 * 始终回答未支付；只有测试代码会把 paid 设为 true。
 */
public class ChannelBilling {

	public static boolean paid = false;

	public static boolean pay(String payType, String orderId, String amount) {
		return paid;
	}
}
