/*
 * Builds the embedded Hazelcast member from hz.* environment properties and exposes it only
 * wrapped in an HzInstanceHolder bean. hzInstanceHolder calls hazelcastInstance directly, because
 * that method is not itself a bean. It then attaches a logging lifecycle listener and gives the
 * holder an executor taken from the CoreExecutorServiceKeeper. All map settings are put into the
 * config before the member starts: a catch-all "default" entry first, then one entry per
 * HzMapInitializer. The SpringManagedContext bean is plugged into the config so Spring can wire
 * objects that Hazelcast creates.
 */
package cz.obroria.bender.config;

import com.hazelcast.config.AwsConfig;
import com.hazelcast.config.Config;
import com.hazelcast.config.EvictionPolicy;
import com.hazelcast.config.JoinConfig;
import com.hazelcast.config.MapConfig;
import com.hazelcast.config.MaxSizePolicy;
import com.hazelcast.config.MemberAttributeConfig;
import com.hazelcast.config.MulticastConfig;
import com.hazelcast.config.TcpIpConfig;
import com.hazelcast.core.HazelcastInstance;
import com.hazelcast.core.LifecycleEvent;
import com.hazelcast.instance.impl.HazelcastInstanceFactory;
import com.hazelcast.spi.properties.ClusterProperty;
import com.hazelcast.spring.context.SpringManagedContext;

import cz.obroria.bender.core.exec.CoreExecutorServiceKeeper;
import cz.obroria.bender.core.hz.HzInstanceHolder;
import cz.obroria.bender.core.hz.HzInstanceHolderImpl;
import cz.obroria.bender.core.hz.config.HzMapInitializer;
import cz.obroria.bender.core.hz.config.LimitSettingMapConfig;
import cz.obroria.bender.core.hz.config.ResourceAggregatesMapConfig;

import java.util.Arrays;
import java.util.Map;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;

@Configuration
public class HazelcastConfig {

    private static final Logger log = LoggerFactory.getLogger(HazelcastConfig.class);

    public static final int SEC_IN_MIN = 60;
    /**
     * 60 * 60 = 3600 seconds.
     */
    public static final int SEC_IN_HOUR = SEC_IN_MIN * 60;
    /**
     * 3600 * 24 = 86400 seconds.
     */
    public static final int SEC_IN_DAY = SEC_IN_HOUR * 24;

    @Bean
    public SpringManagedContext springManagedContext(ApplicationContext applicationContext) {
        return new SpringManagedContext(applicationContext);
    }

    public HazelcastInstance hazelcastInstance(SpringManagedContext springManagedContext, Environment env) {
        Config config = new Config();
        // Instance name and cluster name both default to SmartSwitch when their properties are
        // unset.
        config.setInstanceName(env.getProperty("hz.instance.name", "SmartSwitch"));
        config.getNetworkConfig().setPort(env.getProperty("hz.port", Integer.class, 5701));
        // With auto-increment, a member whose configured port (default 5701) is already taken
        // tries the following ports, so several members can run on one host.
        config.getNetworkConfig().setPortAutoIncrement(true);
        config.getNetworkConfig().setJoin(joinConfig(env));
        // The public address is set only when hz.instance.publicAddress is present; otherwise
        // Hazelcast picks the advertised address itself.
        Optional.ofNullable(env.getProperty("hz.instance.publicAddress"))
                .ifPresent(pa -> config.getNetworkConfig().setPublicAddress(pa));
        config.setProperty(ClusterProperty.ENABLE_JMX.getName(), "true");
        // With the JVM shutdown hook off, Hazelcast does not stop the member by itself at JVM
        // exit, so ending it is left to the application; the holder bean's destroy method is
        // registered as Spring's destroy callback.
        config.setProperty(ClusterProperty.SHUTDOWNHOOK_ENABLED.getName(), "false");
        config.setClusterName(env.getProperty("hz.group.name", "SmartSwitch"));
        MemberAttributeConfig memberAttributeConfig = config.getMemberAttributeConfig();
        // getRequiredProperty throws when hz.node.name is missing, which aborts startup; the value
        // is published as the node_name member attribute.
        memberAttributeConfig.setAttribute("node_name", env.getRequiredProperty("hz.node.name"));
        config.setManagedContext(springManagedContext);

        Map<String, MapConfig> hzMapConfigs = config.getMapConfigs();
        // Maps with no entry of their own use this "default" config. It is put before the
        // initializers, so an initializer whose name() is "default" would replace it.
        hzMapConfigs.put("default", initializeDefaultMapConfig());
        initializeMaps(hzMapConfigs,
                new ResourceAggregatesMapConfig(),
                new LimitSettingMapConfig()
        );

        // Creates and starts the member at once, joining or forming the cluster as joinConfig
        // allows, before the holder bean exists.
        return HazelcastInstanceFactory.newHazelcastInstance(config);
    }

    @Bean(destroyMethod = "destroy")
    public HzInstanceHolder hzInstanceHolder(SpringManagedContext springManagedContext, Environment env, CoreExecutorServiceKeeper coreExecutorServiceKeeper) {
        HazelcastInstance hazelcastInstance = hazelcastInstance(springManagedContext, env);
        hazelcastInstance.getLifecycleService().addLifecycleListener(this::onHzLifecycleEvent);
        return new HzInstanceHolderImpl(hazelcastInstance,
                coreExecutorServiceKeeper.basePriorityExecutor("HZ_INST"));
    }

    private void onHzLifecycleEvent(LifecycleEvent lfEvent) {
        log.info("HZ - Lifecycle event : {}", lfEvent);
    }

    /**
     * Entries are keyed by each initializer's name(), so a later initializer with the same name
     * overwrites an earlier one.
     */
    private void initializeMaps(Map<String, MapConfig> hzMapConfigs, HzMapInitializer... inits) {
        for (HzMapInitializer init : inits) {
            hzMapConfigs.put(init.name(), init.init());
        }
    }

    /**
     * Multicast is off and TCP/IP is on unless the properties say otherwise; AWS discovery is
     * always disabled.
     */
    private JoinConfig joinConfig(Environment env) {
        MulticastConfig multicast = new MulticastConfig();
        multicast.setEnabled(env.getProperty("hz.multicast.enabled", Boolean.class, false));
        multicast.setMulticastGroup(env.getProperty("hz.multicast.group", "smartswitch"));
        multicast.setMulticastPort(env.getProperty("hz.multicast.port", Integer.class, 54327));

        TcpIpConfig tcp = new TcpIpConfig();
        tcp.setEnabled(env.getProperty("hz.tcpip.enabled", Boolean.class, true));
        // Spring converts a comma-separated hz.tcpip.members value into the array; when the
        // property is unset, the member list is empty.
        String[] members = env.getProperty("hz.tcpip.members", String[].class, new String[0]);
        tcp.setMembers(Arrays.asList(members));

        AwsConfig aws = new AwsConfig();
        aws.setEnabled(false);

        JoinConfig join = new JoinConfig();
        join.setMulticastConfig(multicast);
        join.setTcpIpConfig(tcp);
        join.setAwsConfig(aws);

        return join;
    }

    private MapConfig initializeDefaultMapConfig() {
        MapConfig mapConfig = new MapConfig();
        // With zero backups, entries held by a member are not copied to other members, so they are
        // lost if that member leaves.
        mapConfig.setBackupCount(0);
        // Under a used-heap-size limit, eviction removes the least recently used entries first.
        mapConfig.getEvictionConfig().setEvictionPolicy(EvictionPolicy.LRU)
                .setMaxSizePolicy(MaxSizePolicy.USED_HEAP_SIZE)
                .setSize(0);
        return mapConfig;
    }

}
