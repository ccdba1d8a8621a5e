/*
 * Checks the JNDI naming styles EJBNameFactories builds, the choice of a style from system
 * properties, and bean lookup through EJBFactory and EJBCache against an in-memory naming context.
 * Names are built from one ApplicationIdentifier and the Local interface, so each expected string
 * shows one style's layout. The naming context is removed after every test so later tests start
 * without it.
 */
package com.tordafen.commons.ejb.naming;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.Map;

import javax.naming.Context;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.tordafen.commons.ejb.ApplicationIdentifier;
import com.tordafen.commons.utils.InMemoryNaming;

class EJBFactoryTest {

	private static final String LOCAL = Local.class.getName();
	private static final ApplicationIdentifier APPLICATION = new ApplicationIdentifier("app", "mod", "web", "mod");

	@AfterEach
	void uninstall() throws Exception {
		InMemoryNaming.uninstall();
	}

	@Test
	void buildsPortableJBossAndNetWeaverNames() {
		EJBNameFactory portable = EJBNameFactories.newInstance(JNDISyntaxType.PORTABLE, APPLICATION);
		// Portable names put the bean's simple class name and, after !, the interface's full name
		// under java:global.
		assertEquals("java:global/app/modejb/GreeterBean!" + LOCAL, portable.createLocalName(GreeterBean.class, Local.class));
		assertEquals("java:global/app/modejb/Other!" + LOCAL, portable.createRemoteName("Other", Local.class));
		EJBNameFactory jboss = EJBNameFactories.newInstance(JNDISyntaxType.JBOSS_4, APPLICATION);
		// The JBOSS_4 layout uses application, bean name and local or remote, without the
		// interface.
		assertEquals("app/GreeterBean/local", jboss.createLocalName(GreeterBean.class, Local.class));
		assertEquals("app/Other/remote", jboss.createRemoteName("Other", Local.class));
		EJBNameFactory netWeaver = EJBNameFactories.newInstance(JNDISyntaxType.NET_WEAVER, APPLICATION);
		// The NET_WEAVER layout puts a fixed prefix, the application, LOCAL or REMOTE, the bean
		// and the interface's full name.
		assertEquals("tordafen.com/app/LOCAL/GreeterBean/" + LOCAL, netWeaver.createLocalName(GreeterBean.class, Local.class));
		assertEquals("tordafen.com/app/REMOTE/Other/" + LOCAL, netWeaver.createRemoteName("Other", Local.class));
	}

	@Test
	void detectsTheSyntaxFromSystemProperties() {
		Map<String, String> saved = new HashMap<String, String>();
		// All three properties are saved and cleared so detection starts from none of them,
		// whatever the JVM was started with; they are put back in the finally block through
		// Map.compute, because System.setProperty rejects a null value.
		for (String key : new String[] {"jboss.server.name", "jboss.node.name", "SAP_J2EE_Engine_Version"}) {
			saved.put(key, System.getProperty(key));
			System.clearProperty(key);
		}
		try {
			assertEquals(JNDISyntaxType.PORTABLE, JNDISyntaxDetector.detect());
			System.setProperty("jboss.server.name", "default");
			assertEquals(JNDISyntaxType.JBOSS_4, JNDISyntaxDetector.detect());
			System.setProperty("jboss.node.name", "node1");
			// With the node name set as well the result is PORTABLE again, so jboss.server.name
			// selects JBOSS_4 only on its own.
			assertEquals(JNDISyntaxType.PORTABLE, JNDISyntaxDetector.detect());
			System.clearProperty("jboss.server.name");
			System.setProperty("SAP_J2EE_Engine_Version", "7.5");
			// jboss.node.name is still set here, yet the SAP property gives NET_WEAVER.
			assertEquals(JNDISyntaxType.NET_WEAVER, JNDISyntaxDetector.detect());
		} finally {
			// A null value removes the property again.
			saved.forEach((key, value) -> System.getProperties().compute(key, (k, v) -> value));
		}
	}

	@Test
	void obtainsTheBeanBoundUnderItsName() throws Exception {
		Context context = InMemoryNaming.install();
		GreeterBean bean = new GreeterBean();
		// Only the JBOSS_4 local name is bound, so the remote lookup finds nothing.
		InMemoryNaming.bind(context, "app/GreeterBean/local", bean);
		EJBNameFactory names = EJBNameFactories.newInstance(JNDISyntaxType.JBOSS_4, APPLICATION);
		// The fourth class is the implementation used when a lookup finds nothing, as the remote
		// call below shows.
		EJBClasses<Greeter> classes = new EJBClasses<Greeter>(Greeter.class, Local.class, Remote.class, DefaultGreeter.class);

		EJBSource<Greeter> byClass = new EJBFactory<Greeter>(names, new EJBDescriptor<Greeter>(new BeanName(GreeterBean.class), classes));
		assertSame(bean, byClass.createLocalInstance());
		assertInstanceOf(DefaultGreeter.class, byClass.createRemoteInstance());
		// Naming the bean by string gives the same lookup name as naming it by class.
		EJBSource<Greeter> byName = new EJBFactory<Greeter>(names, new EJBDescriptor<Greeter>(new BeanName("GreeterBean"), classes));
		assertSame(bean, byName.createLocalInstance());

		EJBCache<Greeter> cache = new EJBCache<Greeter>(byClass);
		Greeter remote = cache.createRemoteInstance();
		// The cache hands back the same remote object on the second call.
		assertSame(remote, cache.createRemoteInstance());
		assertSame(bean, cache.createLocalInstance());
	}

	public interface Greeter {
	}

	public interface Local extends Greeter {
	}

	public interface Remote extends Greeter {
	}

	/**
	 * Implements both Local and Remote, so one object can be bound for either view.
	 */
	public static class GreeterBean implements Local, Remote {
	}

	/**
	 * Implements only Greeter; the failed remote lookup must yield an instance of it.
	 */
	public static class DefaultGreeter implements Greeter {
	}
}
