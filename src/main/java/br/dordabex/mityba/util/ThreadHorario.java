/*
 * Background thread that checks the wall clock at each minute boundary and, when local time reads
 * 00:01, constructs a ProcessoBatch for the current date; an interrupt during any sleep ends the
 * loop.
 */
package br.dordabex.mityba.util;

import br.dordabex.mityba.arquitetura.ProcessoBatch;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ThreadHorario extends Thread{
    
    @SuppressWarnings("SleepWhileInLoop")
    public void run(){
        
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");                    
        
        while(true){

            String horario = sdf.format(new Date());
            if(horario.equals("00:01")){
                try {
                    // The batch receives the current date as day/month/year text; an IOException
                    // is only printed, so the loop keeps running.
                    new ProcessoBatch(new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                try {
                    // Pauses about a minute after a run before the clock is read again.
                    sleep(59999);
                } catch (InterruptedException ex) {
                    break;
                }                
            }else{
                try {
                    // Sleeps to the next whole minute: with 45000 ms already past it, this waits
                    // 15000 ms.
                    sleep(60000 - System.currentTimeMillis() % 60000);
                } catch (InterruptedException ex) {
                    break;
                }
            }
        }                
    }
}
