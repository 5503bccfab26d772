/*
 * Turns a Firebase Performance Trace into an m_2 value through its builder, recursing into each
 * subtrace. Counters, subtraces, custom attributes and sessions are copied in that order. Every
 * write to builder.v comes after a call to builder.r().
 */
package perf.metrics;

import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import q9.k_2;
import q9.m_2;

public final class TraceMetricBuilder {
   public final Trace trace;

   public TraceMetricBuilder(Trace trace) {
      this.trace = trace;
   }

   public final m_2 build() {
      m_2.a_2 builder = m_2.Q();
      builder.v(this.trace.x);
      builder.t(this.trace.E.h);
      Trace current = this.trace;
      builder.u(current.E.b(current.F));
      // Each counter is copied as its name and the count read at this moment, so later increments
      // are not reflected.
      Iterator counters = this.trace.y.values().iterator();

      while(counters.hasNext()) {
         CounterEntry counter = (CounterEntry)counters.next();
         String name = counter.name;
         long count = counter.count.get();
         builder.r();
         m_2.z(builder.v).put(name, count);
      }

      List subtraces = this.trace.B;
      if (!subtraces.isEmpty()) {
         Iterator subtraceIterator = subtraces.iterator();

         while(subtraceIterator.hasNext()) {
            Trace subtrace = (Trace)subtraceIterator.next();
            // Recursion depth follows subtrace nesting, and each child is built fully before it is
            // added.
            m_2 subtraceMetric = (new TraceMetricBuilder(subtrace)).build();
            builder.r();
            m_2.A(builder.v, subtraceMetric);
         }
      }

      Map attributes = this.trace.getAttributes();
      builder.r();
      Map customAttributes = m_2.C(builder.v);
      // putAll overwrites any key already in the target map with the trace's attribute value.
      customAttributes.putAll(attributes);
      List sessionList = null;
      Trace owner = this.trace;
      List sessions;
      // The session list is copied under its own lock with nulls skipped, so the conversion below
      // works on a fixed snapshot.
      synchronized(owner.A) {
         ArrayList nonNullSessions = new ArrayList();
         Iterator sessionIterator = owner.A.iterator();

         while(sessionIterator.hasNext()) {
            m9.a_2 session = (m9.a_2)sessionIterator.next();
            if (session != null) {
               nonNullSessions.add(session);
            }
         }

         sessions = Collections.unmodifiableList(nonNullSessions);
      }

      k_2[] sessionInfos = m9.a_2.b(sessions);
      // When the conversion returns null, no sessions are added to the built value.
      if (sessionInfos != null) {
         sessionList = Arrays.asList(sessionInfos);
         builder.r();
         m_2.E(builder.v, sessionList);
      }

      return builder.p();
   }
}
