/*
 * Relays callback outcomes to the owning d: an e value sends empty message 3 through n, an
 * exception is logged before calling b, and a k response is forwarded.
 */
package com.igexin.b.a.b.a.a;

class g implements com.igexin.b.a.b.a.a.a.c_2 {
   final d a;

   g(d owner) {
      this.a = owner;
   }

   @Override
   public void a(com.igexin.b.a.b.e value) {
      this.a.n.sendEmptyMessage(3);
   }

   @Override
   public void a(Exception exception) {
      com.igexin.b.a.c.b.a("S-SM|w ex = " + exception.toString());
      this.a.b();
   }

   @Override
   public void a(k response) {
      d.access$5400(this.a, response);
   }
}
